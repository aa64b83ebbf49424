package util

/** A mainland mobile number as shown to the user: "138 0000 0001"; any other length stays as it is. */
fun String.toPhoneWithBlank(): String =
    if (length == 11) "${substring(0, 3)} ${substring(3, 7)} ${substring(7)}" else this
