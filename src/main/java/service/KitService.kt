package service

/**
 * The service the kits share, handed out by AppComponent.
 */
interface KitService
