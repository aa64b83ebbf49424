package media

// The types MediaController names; nothing implements or calls it, so they carry no members.

/** What a media controller renders with. */
class CallPageSettings

/** Told when a media controller is configured. */
interface ConfigListener

/** What a media controller is configured with. */
class PunishDialogHelper
