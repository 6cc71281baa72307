/*
 * Restarts the app when run as an initializer: it launches HomeActivity in a fresh task, kills the
 * other listed running processes whose package list contains this package, then exits its own
 * process.
 */
package app.restart

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.core.content.ContextCompat
import app.guardians.mapping.logLocation
import app.startup.Initializer
import com.obromex.guardians.home.HomeActivity
import kotlin.system.exitProcess

class AppRestarter : Initializer {
    override fun initialize(context: Context) {
        with(Intent(context, HomeActivity::class.java)) {
            // CLEAR_TASK together with NEW_TASK drops the existing activity stack, so the home
            // screen starts with no back stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(this)
        }

        with(Process.myPid()) {
            val pkgName = context.packageName
            logLocation(
                "AppLaunch",
                "Current pid $this, pkgName $pkgName"
            )

            // kill the app's other processes
            ContextCompat.getSystemService(context, ActivityManager::class.java)?.let { aas ->
                val runningProcesses: List<ActivityManager.RunningAppProcessInfo> =
                    aas.runningAppProcesses

                runningProcesses
                    .filter {
                        logLocation("AppLaunch", "Process ${it.pid} pkgList ${it.pkgList}")
                        // Skips this process, which must survive to exit last, and skips entries
                        // without a package list, so the next filter can safely call contains.
                        !(it.pid == this || it.pkgList == null)
                    }.filter {
                        logLocation("AppLaunch", "Process ${it.pid} pkgList ${it.pkgList}")
                        it.pkgList.contains(pkgName)
                    }.forEach {
                        logLocation("AppLaunch", "Killing process ${it.pid}, name: ${it.processName}")
                        Process.killProcess(it.pid)
                    }
            }

            // Exiting ends this process after the start request and the kills have been sent.
            exitProcess(0)
        }
    }
}
