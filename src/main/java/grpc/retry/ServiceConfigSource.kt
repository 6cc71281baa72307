package grpc.retry

import arrow.core.Option

/**
* Source of the gRPC service config map.
*/
interface ServiceConfigSource {
    /**
     * @return Service config map, None in case of failure.
     */
    val serviceConfig: Option<Map<String, *>>
}
