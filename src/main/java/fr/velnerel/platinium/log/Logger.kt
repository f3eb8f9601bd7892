package fr.velnerel.platinium.log

/**
 * Log implementation interface
 */
interface Logger {

    /**
     * Log a message
     *
     * @param level Log level
     * @param tag The log tag
     * @param msg The log message
     */
    fun log(level: Int, tag: String, msg: String)
}
