package app

/** An IPv4 block: its first address as an unsigned 32-bit number and its prefix length. */
data class CidrBlock(@JvmField val start: Long, @JvmField val prefix: Int)
