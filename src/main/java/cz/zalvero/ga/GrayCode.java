/*
 * Converts between natural binary and reflected Gray code over the low bitsUsed bits of an int,
 * plus bit helpers used by the genes. Each conversion keeps the top bit and walks down one bit at
 * a time.
 */
package cz.zalvero.ga;

public final class GrayCode {

    public static int toGrayCode(int naturalCoded, final int bitsUsed) {
            // Gray bit i becomes natural bit i+1 XOR natural bit i, so 6 (0110) becomes 0101 (5).
            // Bits at or above bitsUsed are ignored.
            int grayCoded = getBit(naturalCoded, bitsUsed-1);

            int btopi = grayCoded>>1;

            for (int ii=bitsUsed-2; ii>=0; ii--) {
                int bdowni = getBit(naturalCoded, ii);
                grayCoded |= (btopi^bdowni);
                btopi = bdowni>>1;
            }

            return grayCoded;
    }

    public static int toNaturalCode(int grayCoded, final int bitsUsed) {
            int naturalCoded = getBit(grayCoded, bitsUsed-1);

            int btopi = naturalCoded>>1;

            // Each natural bit is the running XOR of all Gray bits from the top down to it, so
            // 0101 decodes back to 0110.
            for (int ii=bitsUsed-2; ii>=0; ii--) {
                int bdowni = getBit(grayCoded, ii);
                btopi ^= bdowni;
                naturalCoded |= btopi;
                btopi >>=1;
            }

            return naturalCoded;
    }

    public static boolean isBit(final int value, final int position) {
        if (getBit(value, position) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the bit masked in place, 0 or 1<<position, not 0 or 1.
     */
    public static int getBit(final int value, final int position) {
        final int mask = 1<<position;
        return mask&value;
    }

    public static int negateBit(final int value, final int position) {
        final int mask = 1<<position;
        return mask^value;
    }

    public static String getBitString(final int value, final int bitsUsed) {
        String rets = "";

        // Bit 0 is prepended first, so the string reads most significant bit first.
        for (int ii=0; ii<bitsUsed; ii++) {
            if (isBit(value, ii)) {
                rets = "1" + rets;
            } else {
                rets = "0" + rets;
            }
        }

        return rets;
    }

     public static void test(final int bitsUsed) {
        for (int ii=0; ii<(1<<(bitsUsed)); ii++) {
            System.out.println(ii + ": " + getBitString(ii, bitsUsed) + "-->" + getBitString(toGrayCode(ii, bitsUsed), bitsUsed) + "-->" + getBitString(toNaturalCode(toGrayCode(ii, bitsUsed), bitsUsed), bitsUsed));
        }
     }

    public static void main(String[] arguments) {
        test(4);
        GrayCodeGene.main(arguments);
    }
}
