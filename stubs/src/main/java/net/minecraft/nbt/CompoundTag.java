// Stand-in for Minecraft's CompoundTag: typed values by key (numbers, strings, lists, compounds).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte m_7060_() { return 10; }

    /** 1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound, 11 int array, 99 any number. */
    static byte typeOf(Object v) {
        if (v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Double) return 6;
        if (v instanceof String) return 8;
        if (v instanceof int[]) return 11;
        return v instanceof Tag t ? t.m_7060_() : 0;
    }

    public boolean m_128425_(String key, int type) {
        byte t = typeOf(values.get(key));
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }

    public void m_128405_(String key, int v) { values.put(key, v); }

    public void m_128344_(String key, byte v) { values.put(key, v); }

    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }

    public void m_128359_(String key, String v) { values.put(key, v); }

    public void m_128362_(String key, UUID id) {
        values.put(key, new int[] {(int) (id.getMostSignificantBits() >> 32), (int) id.getMostSignificantBits(),
                (int) (id.getLeastSignificantBits() >> 32), (int) id.getLeastSignificantBits()});
    }

    public boolean m_128403_(String key) { return values.get(key) instanceof int[] a && a.length == 4; }

    public UUID m_128342_(String key) {
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public byte m_128445_(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    /** The stored compound, or a new detached one. */
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The stored list when its elements have the given type, else a new detached one. */
    public ListTag m_128437_(String key, int elementType) {
        if (values.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == elementType)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { values.remove(key); }

    public boolean m_128456_() { return values.isEmpty(); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, copyOf(v)));
        return copy;
    }

    static Object copyOf(Object v) {
        if (v instanceof CompoundTag c) return c.m_6426_();
        if (v instanceof ListTag l) return l.m_6426_();
        if (v instanceof int[] a) return a.clone();
        return v;
    }

    @Override
    public boolean equals(Object o) {
        // Compares printed forms, so insertion order matters and an int 1 equals a byte 1;
        // Minecraft compares the stored tags, ignoring order and keeping types apart.
        return o instanceof CompoundTag c && c.m_6426_().toString().equals(m_6426_().toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() {
        // Unlike Minecraft's SNBT text, numbers carry no type suffix and strings no quotes.
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> sb.append(k).append(':').append(v instanceof int[] a ? java.util.Arrays.toString(a) : v).append(','));
        return sb.append('}').toString();
    }
}
