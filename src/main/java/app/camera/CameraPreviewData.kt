/*
 * Holds one camera preview frame: the raw byte buffer plus its facing, orientation, width and
 * height.
 */
package app.camera

import app.camera.model.CameraFacing

/**
 * @description 相机预览数据
 */
data class CameraPreviewData(
    val buffer: ByteArray, val cameraFacing: CameraFacing, val cameraOrientation: Int, val width: Int, val height: Int
) {
    override fun toString(): String {
        // contentToString writes out every buffer byte, so this text grows with the frame size.
        return "FUCameraPreviewData(buffer=" + buffer.contentToString() + ", cameraFacing=" + cameraFacing +
                ", cameraOrientation=" + cameraOrientation + ", width=" + width + ", height=" + height + ")"
    }
}
