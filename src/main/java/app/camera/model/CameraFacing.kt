package app.camera.model

/** Which camera a preview frame comes from. */
enum class CameraFacing { FRONT, BACK }
