package api

/**
 * The demo backend's API. serviceModule builds it on the shared client, but nothing calls it, so it
 * declares no endpoint.
 */
interface DemoApi
