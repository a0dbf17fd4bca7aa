/*
 * Defines a command runner contract and a static, replaceable shared instance.
 */
package app.command

import java.io.PrintWriter

interface CommandRunner {
    fun run(command: String, writer: PrintWriter, args: Array<String>?): Boolean

    companion object {
        var handler: CommandRunner? = null
    }
}
