package data

/** The features a render feature adds to, and the extras that come with them. */
class FeaturesData(val features: LinkedHashMap<String, Any>, val extras: LinkedHashMap<String, Any>)
