package fr.velnerel.platinium.log

/**
 * Platinium error logger interface
 */
interface ErrorLogger {

    /**
     * Receives every throwable passed to a log call, whatever the log level.
     */
    fun log(t: Throwable)
}
