// Stand-in for Compose text's AnnotatedString, SpanStyle and their parcel encoder, as AnnotatedString.toClipEntry reads them.
package app

import android.os.Parcel

class AnnotatedText(@JvmField val text: String, @JvmField val spanStyles: List<StyleRange>?)
class StyleRange(@JvmField val item: Any?, @JvmField val start: Int, @JvmField val end: Int)

class ColorSource(private val value: Long) { fun color(): Long = value }
class FontStyleValue(@JvmField val value: Int)
class ShiftValue(@JvmField val multiplier: Float)
class GeometricTransform(@JvmField val scaleX: Float, @JvmField val skewX: Float)
class DecorationMask(@JvmField val mask: Int)
class ShadowValue(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float)

class SpanStyleData(
    @JvmField val textForeground: ColorSource, @JvmField val background: Long, @JvmField val fontSize: Long,
    @JvmField val letterSpacing: Long, @JvmField val fontWeight: FontWeight?, @JvmField val fontStyle: FontStyleValue?,
    @JvmField val fontSynthesis: FontStyleValue?, @JvmField val fontFeatureSettings: String?, @JvmField val baselineShift: ShiftValue?,
    @JvmField val textGeometricTransform: GeometricTransform?, @JvmField val textDecoration: DecorationMask?, @JvmField val shadow: ShadowValue?,
)

/** Writes span attributes to a parcel. */
class ParcelEncoder {
    @JvmField var parcel: Parcel = Parcel.obtain()
    fun writeByte(b: Byte) = parcel.writeByte(b)
    fun writeFloat(f: Float) = parcel.writeFloat(f)
    fun writeTextUnit(unit: Long) {
        writeByte(if (unit ushr 32 == 1L) 1 else if (unit ushr 32 == 2L) 2 else 0)
        writeFloat(Float.fromBits(unit.toInt()))
    }
}

object ColorValues { @JvmField val UNSPECIFIED = 16L }
