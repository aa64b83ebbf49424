// Stand-in for FaceUnity's FUTransformMatrixEnum (not served): how the output frame is turned.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum { CCROT0_FLIPVERTICAL }
