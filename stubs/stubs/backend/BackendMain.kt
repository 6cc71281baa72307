// Replacement for the app's backend, which can't be had here: starts it on this machine.
package stubs.backend

/**
 * Starts the backend on loopback: REST on the first argument's port (or the property
 * `backend.rest`, default 8080) and the gRPC sharing services on the second's (`backend.grpc`,
 * default 8081), until the process is stopped.
 */
object BackendMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val backend = Backend()
        val rest = RestServer(backend, (args.getOrNull(0) ?: System.getProperty("backend.rest", "8080")).toInt()).start()
        val grpc = GrpcServer(backend, (args.getOrNull(1) ?: System.getProperty("backend.grpc", "8081")).toInt()).start()
        println("backend: REST on http://127.0.0.1:$rest, gRPC on 127.0.0.1:$grpc")
        Thread.currentThread().join()
    }
}
