package app.grpc.logging

import b0.a.g

/**
 * Separate type lets the logging interceptor be bound and injected on its own.
 */
interface LoggingInterceptor : g
