package model

/**
 * What a DataCallback hands on.
 */
class Payload
