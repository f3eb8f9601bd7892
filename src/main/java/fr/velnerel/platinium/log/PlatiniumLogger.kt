package fr.velnerel.platinium.log

import android.util.Log
import fr.velnerel.platinium.Platinium
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Platinium logger
 */
object PlatiniumLogger {

    /**
     * Define which log level will be printed
     */
    var logLevel = Platinium.Log.NONE

    /**
     * Default logger printing to logcat
     */
    private val logcatLogger: Logger = object : Logger {
        override fun log(level: Int, tag: String, msg: String) {
            Log.println(level, tag, msg)
        }
    }

    var logger: Logger = logcatLogger

    var errorLogger: ErrorLogger? = null

    private val ANONYMOUS_CLASS = Pattern.compile("\\$\\d+$")
    private val NEXT_TAG: ThreadLocal<String> = ThreadLocal<String>()

    /**
     * Reset the logger to the logcat implementation
     */
    fun resetToDefault() {
        logger = logcatLogger
    }

    /**
     * Create a log tag
     *
     * @return the log tag
     */
    private fun createTag(): String {
        // A tag stored for this thread is used once and then cleared.
        val tag = NEXT_TAG.get()
        if (tag != null) {
            NEXT_TAG.remove()
            return tag
        }
        val stackTrace: Array<StackTraceElement> = Throwable().stackTrace
        // Frame 3 is the caller of the public log method: createTag, println, throwShade, then
        // v/d/i/w/e.
        check(stackTrace.size >= 5) { "Synthetic stacktrace didn't have enough elements: are you using proguard?" }
        var className = stackTrace[3].className
        val m: Matcher = ANONYMOUS_CLASS.matcher(className)
        // Strips anonymous-class suffixes such as "$1" so the enclosing class names the tag.
        if (m.find()) {
            className = m.replaceAll("")
        }
        val shortName = className
            .replace("Impl", "")
            .replace("Platinium","")
        // For example "fr.velnerel.platinium.PlatiniumImpl" becomes "Platinium#".
        return "Platinium#" + shortName.substring(shortName.lastIndexOf('.') + 1)
    }

    /**
     * Format the log message
     *
     * @param message The log message
     * @param args Message args
     * @return Formatted log message
     */
    private fun formatString(message: String, vararg args: Any): String {
        // With no args the message is not formatted, so a literal '%' in it is kept.
        return if (args.isEmpty()) message else String.format(message, *args)
    }

    /**
     * Log verbose message
     *
     * @param message The log message
     * @param args Message args
     */
    fun v(message: String, vararg args: Any) {
        throwShade(Log.VERBOSE, null, message, *args)
    }

    /**
     * Log verbose message
     *
     * @param t The throwable
     * @param message The log message
     * @param args Message args
     */
    fun v(t: Throwable, message: String, vararg args: Any) {
        throwShade(Log.VERBOSE, t, message, *args)
    }

    /**
     * Log debug message
     *
     * @param message The log message
     * @param args Message args
     */
    fun d(message: String, vararg args: Any) {
        throwShade(Log.DEBUG, null, message, *args)
    }

    /**
     * Log debug message
     *
     * @param t The throwable
     * @param message The log message
     * @param args Message args
     */
    fun d(t: Throwable, message: String, vararg args: Any) {
        throwShade(Log.DEBUG, t, message, *args)
    }

    /**
     * Log info message
     *
     * @param message The log message
     * @param args Message args
     */
    fun i(message: String, vararg args: Any) {
        throwShade(Log.INFO, null, message, *args)
    }

    /**
     * Log info message
     *
     * @param t The throwable
     * @param message The log message
     * @param args Message args
     */
    fun i(t: Throwable, message: String, vararg args: Any) {
        throwShade(Log.INFO, t, message, *args)
    }

    /**
     * Log warn message
     *
     * @param message The log message
     * @param args Message args
     */
    fun w(message: String, vararg args: Any) {
        throwShade(Log.WARN, null, message, *args)
    }

    /**
     * Log warn message
     *
     * @param t The throwable
     * @param message The log message
     * @param args Message args
     */
    fun w(t: Throwable, message: String, vararg args: Any) {
        throwShade(Log.WARN, t, message, *args)
    }

    /**
     * Log error message
     *
     * @param message The log message
     * @param args Message args
     */
    fun e(message: String, vararg args: Any) {
        throwShade(Log.ERROR, null, message, *args)
    }

    /**
     * Log error message
     *
     * @param t The throwable
     * @param message The log message
     * @param args Message args
     */
    fun e(t: Throwable, message: String, vararg args: Any) {
        throwShade(Log.ERROR, t, message, *args)
    }

    private fun throwShade(priority: Int, t: Throwable?, message: String, vararg args: Any) {
        // Error reporting happens before the level filter, so throwables are reported even when
        // logLevel is NONE.
        if (t != null) errorLogger?.log(t)
        // Levels use android.util.Log priority values; lower priorities than logLevel are dropped.
        if (priority < logLevel) {
            return
        }
        var messageLog = formatString(message, *args)
        if (messageLog.isNotEmpty()) {
            if (t != null) {
                messageLog += "\n" + Log.getStackTraceString(t)
            }
        } else {
            // An empty message with no throwable logs nothing.
            if (t == null) {
                return
            }
            messageLog = Log.getStackTraceString(t)
        }
        println(priority, createTag(), messageLog)
    }

    private fun println(priority: Int, tag: String, message: String) {
        // Longer messages are split by line because logcat truncates long entries; a single line
        // of 4000 or more characters is still passed whole.
        if (message.length < 4000) {
            logger.log(priority, tag, message);
        } else {
            // Trailing empty lines are dropped, but blank lines in between are logged.
            val lines = message.split("\n".toRegex()).dropLastWhile { it.isEmpty() }

            for (line in lines) {
                logger.log(priority, tag, line);
            }
        }
    }

    /**
     * Validate the log level
     *
     * @param expectedLogLevel The log level
     * @return true if current logLevel is less than or equal to @param expectedLogLevel
     */
    fun isAtLeast(expectedLogLevel: Int): Boolean {
        // True when messages at expectedLogLevel would pass the filter in throwShade.
        return logLevel <= expectedLogLevel
    }

    /**
     * Same ordering as the log priorities, with NONE above all.
     */
    enum class Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        NONE
    }
}
