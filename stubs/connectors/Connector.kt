package connectors

/**
 * Stands for the Firebase component that connectors.LazyConnector keeps once it is available.
 */
interface Connector
