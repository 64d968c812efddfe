// Stands in for foundation's SizeNode under its obfuscated name y41: min/max width and height, enforced or not.
package app;

public final class y41 extends ki0 {
    public float r;
    public float s;
    public float t;
    public float u;
    public boolean v;
}
