// Stands in for kotlin's function types under the names the Kotlin files give them.
package app

typealias Lambda0 = () -> Any?
typealias Lambda1 = (Any?) -> Any?
typealias Lambda2 = (Any?, Any?) -> Any?
