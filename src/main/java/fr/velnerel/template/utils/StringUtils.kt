/*
 * Compares two strings in natural order, so runs of digits are compared as numbers instead of
 * character by character. Each string has its own cursor, and each step takes either one non-digit
 * character or a whole number token, decimals included, from each side. The result follows the
 * compareTo sign convention.
 */
package fr.velnerel.template.utils

fun compareStringWithNumbers(s1: String, s2: String): Int {
    var posS1 = 0
    var posS2 = 0
    var result: Int

    // Cursors advance independently because number tokens can differ in length, so "7" and "007"
    // consume different amounts.
    while (posS1 < s1.length && posS2 < s2.length) {
        var tempS1: Any // Char or Double
        var tempS2: Any // Char or Double

        if (s1[posS1].isDigit()) {
            var tempString = ""
            while (posS1 < s1.length) {
                if (s1[posS1].isDigit()) {
                    tempString += s1[posS1]
                    posS1++
                } else {
                    break
                }
            }
            // A '.' or ',' joins the number only when a digit follows it, so in "3.x" the token
            // stops at 3 and the dot is compared as a character next step.
            if (posS1 + 1 < s1.length && s1[posS1 + 1].isDigit()) {
                if (s1[posS1] == '.' || s1[posS1] == ',') {
                    tempString += "."
                    posS1++
                    while (posS1 < s1.length) {
                        if (s1[posS1].isDigit()) {
                            tempString += s1[posS1]
                            posS1++
                        } else {
                            break
                        }
                    }
                }
            }
            // The token holds at least one digit here, since this branch starts on a digit.
            tempS1 = tempString.toDouble()
        } else {
            tempS1 = s1[posS1]
            posS1++
        }

        if (s2[posS2].isDigit()) {
            var tempString = ""
            while (posS2 < s2.length) {
                if (s2[posS2].isDigit()) {
                    tempString += s2[posS2]
                    posS2++
                } else {
                    break
                }
            }
            if (posS2 + 1 < s2.length && s2[posS2 + 1].isDigit()) {
                if (s2[posS2] == '.' || s2[posS2] == ',') {
                    tempString += "."
                    posS2++
                    while (posS2 < s2.length) {
                        if (s2[posS2].isDigit()) {
                            tempString += s2[posS2]
                            posS2++
                        } else {
                            break
                        }
                    }
                }
            }
            tempS2 = tempString.toDouble()
        } else {
            tempS2 = s2[posS2]
            posS2++
        }

        // A number sorts before any character: "2a" against "ab" returns -1 at the first step.
        when (tempS1) {
            is Char -> {
                when (tempS2) {
                    is Char -> {
                        result = tempS1.compareTo(tempS2)
                        if (result != 0) return result
                    }

                    is Double -> return 1
                }
            }

            is Double -> {
                when (tempS2) {
                    is Char -> return -1
                    is Double -> {
                        // Numeric comparison puts "item9" before "item10": after equal letters,
                        // 10.0 against 9.0 gives a positive result, while 7 and 007 compare equal
                        // and the scan goes on.
                        result = tempS1.compareTo(tempS2 as Double)
                        if (result != 0) return result
                    }
                }
            }
        }

    }

    // A string that runs out first sorts first, so a prefix such as "ab" comes before "abc".
    return (s1.length - posS1).compareTo(s2.length - posS2)
}
