/*
 * Groups integer request and result codes, a few string codes and one room id key. Each name
 * carries the decimal value, even where the literal is hex: 0x92 through 0x98 are 146 to 152,
 * 0x211 to 0x213 are 529 to 531, and 0x00100000 is 1048576.
 */
package app.constants

object RequestCodes {
    const val CODE_129 = 129

    const val CODE_144 = 144

    const val CODE_145 = 145

    const val CODE_39321 = 39321

    const val CODE_1048576 = 0x00100000

    const val CODE_146 = 0x92
    const val CODE_147 = 0x93
    const val CODE_148 = 0x94
    const val CODE_149 = 0x95
    const val CODE_150 = 0x96
    const val CODE_151 = 0x97
    const val CODE_152 = 0x98
    const val CODE_512 = 512

    const val CODE_513 = 513
    const val CODE_514 = 514
    const val CODE_515 = 515
    const val CODE_516 = 516
    const val CODE_517 = 517
    const val CODE_518 = 518
    const val CODE_519 = 519

    const val CODE_529 = 0x00000211
    const val CODE_530 = 0x00000212
    const val CODE_531 = 0x00000213

    const val CODE_0 = 0
    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val STRING_CODE_1001 = "1001"
    const val CODE_4 = 4
    const val STRING_CODE_1002 = "1002"
    const val CODE_5 = 5
    const val STRING_CODE_1003 = "1003"
    const val CODE_6 = 6
    const val STRING_CODE_1800 = "1800"
    const val STRING_CODE_2000 = "2000"
    const val CODE_120 = 120

    const val CODE_60 = 60

    /**
     * The letter-suffixed codes repeat values already defined above. Comparing against either name
     * matches the same number, so a when branch cannot tell CODE_0 from CODE_0_I.
     */
    const val CODE_0_I = 0

    const val CODE_1_J = 1

    const val CODE_4_K = 4

    const val CODE_5_L = 5

    const val CODE_6_M = 6

    const val CODE_2_N = 2

    const val CODE_1_O = 1

    const val CODE_2_P = 2

    const val CODE_3_Q = 3

    const val CHAT_CALLING_ROOM_ID_KEY = "CHAT_CALLING_ROOM_ID"
    const val CODE_0_S = 0


    const val CODE_32 = 32

    const val CODE_48 = 48

    const val CODE_64 = 64

    const val CODE_80 = 80

    const val CODE_96 = 96

    const val CODE_112 = 112

    const val CODE_128 = 128


}
