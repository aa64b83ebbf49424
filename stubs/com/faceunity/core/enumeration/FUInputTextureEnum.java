// Stand-in for FaceUnity's FUInputTextureEnum (not served): the kind of input texture.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum { FU_ADM_FLAG_COMMON_TEXTURE }
