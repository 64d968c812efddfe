// Stands in for kotlin's function types of zero, one and two arguments, under short names.
package app

typealias Lambda0 = () -> Any?
typealias Lambda1 = (Any?) -> Any?
typealias Lambda2 = (Any?, Any?) -> Any?
