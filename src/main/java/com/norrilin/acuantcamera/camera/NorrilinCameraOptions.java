/*
 * Holds seventeen camera settings (twelve ints, four booleans and one float) as a Serializable
 * value. Only B can change after construction, through r(). Values come from the full constructor,
 * from the masked constructor that swaps in defaults bit by bit, or from the builders a_2 and b_2.
 * The builders start from different defaults and pass their fields to the full constructor in
 * order.
 */
package com.norrilin.acuantcamera.camera;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class NorrilinCameraOptions implements Serializable {
    public final int n;
    public final int o;
    public final boolean p;
    public final boolean q;
    public final int r;
    public final int s;
    public final int t;
    public final int u;
    public final int v;
    public final int w;
    public final int x;
    public final int y;
    public final int z;
    public final int A;
    /**
     * The only non-final field; r(boolean) overwrites it and p() reads it.
     */
    public boolean B;
    public final float C;
    public final boolean D;

    public NorrilinCameraOptions(int n, int o, boolean p, boolean q, int r, int s, int t, int u, int v, int w, int x,
            int y, int z, int i, boolean z1, float f, boolean z2) {
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        A = i;
        B = z1;
        C = f;
        D = z2;
    }

    /**
     * Accessor names do not follow field letters; for example a() returns p, n() returns o and o()
     * returns n.
     */
    public final boolean a() {
        return p;
    }

    public final boolean b() {
        return q;
    }

    public final int c() {
        return r;
    }

    public final int d() {
        return s;
    }

    public final float e() {
        return C;
    }

    public final int f() {
        return x;
    }

    public final int g() {
        return A;
    }

    public final int h() {
        return y;
    }

    public final int i() {
        return z;
    }

    public final int j() {
        return w;
    }

    public final int k() {
        return v;
    }

    public final int l() {
        return u;
    }

    public final int m() {
        return t;
    }

    public final int n() {
        return o;
    }

    public final int o() {
        return n;
    }

    public final boolean p() {
        return B;
    }

    public final boolean q() {
        return D;
    }

    public final void r(boolean z) {
        B = z;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public NorrilinCameraOptions(int i, int i1, boolean z, boolean z1, int i2, int i3, int i4, int i5, int i6, int i7,
            int i8, int i9, int i10, int i11, boolean z2, float f, boolean z3, int i12, DefaultConstructorMarker marker) {
        // Bit k of i12 stands for the k-th argument; for example i12 = 0x80 keeps every passed
        // value except the eighth, which becomes 160. Tests written as == 0 pick the passed value
        // when the bit is clear, which has the same effect as the != 0 form.
        this((i12 & 1) != 0 ? 900 : i, (i12 & 2) != 0 ? 2 : i1, (i12 & 4) != 0 ? true : z, (i12 & 8) != 0 ? true : z1,
                (i12 & 0x10) != 0 ? 155 : i2, (i12 & 0x20) != 0 ? 255 : i3, (i12 & 0x40) != 0 ? 160 : i4,
                (i12 & 0x80) == 0 ? i5 : 160, (i12 & 0x100) != 0 ? -256 : i6, (i12 & 0x200) != 0 ? -16711936 : i7,
                (i12 & 0x400) != 0 ? -16777216 : i8, (i12 & 0x800) != 0 ? -65536 : i9, (i12 & 0x1000) == 0 ? i10 : -256,
                (i12 & 0x2000) == 0 ? i11 : -16711936, (i12 & 0x4000) != 0 ? true : z2, (i12 & 0x8000) != 0 ? 0.65F : f,
                (i12 & 0x10000) != 0 ? false : z3);
    }

    public NorrilinCameraOptions() {
        // 131071 is 0x1FFFF, so all seventeen bits are set and every argument is replaced. The
        // result starts 900, 2, true, true, 155, 255, 160, 160 and ends with C = 0.65 and D =
        // false.
        this(0, 0, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0.0F, false, 131071, null);
    }

    /**
     * A builder whose initial values equal the masked constructor's defaults, including q = false.
     * Only c and d have chaining setters, but the other non-final fields are public and can be set
     * directly.
     */
    public static final class a_2 {
        public boolean q;
        public int a = 900;
        public int b = 2;
        public boolean c = true;
        public boolean d = true;
        public int e = 155;
        public int f = 255;
        public int g = 160;
        public int h = 160;
        public int i = -256;
        public int j = -16711936;
        public int k = -16777216;
        public int l = -65536;
        public int m = -256;
        public int n = -16711936;
        public boolean o = true;
        public final float p;

        public a_2() {
            p = 0.65F;
        }

        /**
         * Builder fields map by position: a→n, b→o, c→p, d→q, e→r and so on through n→A, o→B, p→C
         * and q→D.
         */
        public final NorrilinCameraOptions a() {
            return new NorrilinCameraOptions(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q);
        }

        public final a_2 b(boolean c) {
            this.c = c;
            return this;
        }

        public final a_2 c(boolean d) {
            this.d = d;
            return this;
        }
    }

    /**
     * Same shape as a_2, but e, f, g and h start at 55, 155, 100 and 100. Its constructor sets q
     * to true, so built options report D as true. Only c has a chaining setter.
     */
    public static final class b_2 {
        public int a = 900;
        public int b = 2;
        public boolean c = true;
        public boolean d = true;
        public int e = 55;
        public int f = 155;
        public int g = 100;
        public int h = 100;
        public int i = -256;
        public int j = -16711936;
        public int k = -16777216;
        public int l = -65536;
        public int m = -256;
        public int n = -16711936;
        public boolean o = true;
        public final float p;
        public boolean q;

        public b_2() {
            p = 0.65F;
            q = true;
        }

        public final NorrilinCameraOptions a() {
            return new NorrilinCameraOptions(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q);
        }

        public final b_2 b(boolean c) {
            this.c = c;
            return this;
        }
    }
}
