/*
 * Computes a number for a sequence of element widths by counting, element by element, the width
 * sequences with the same total and length that come before it. It subtracts candidates with an
 * element wider than to_take. When firstIsBlack is set, it also subtracts candidates counted by
 * the fase_bit rule.
 */
package app.detector;

public final class Combinatorics {
    /**
     * Computes C(n,k) by dividing while it multiplies so the running product stays small. Example
     * with n=5 and k=2: k becomes 3 and nMinusK becomes 2. Then n=5 gives c=5, n=4 gives 20/2=10,
     * and the result is 10. It needs 0≤k≤n and overflows int for large n.
     */
    private static int binomial(int n, int k) {
        int nMinusK = n - k;
        if (nMinusK > k) {
            k = nMinusK;
            nMinusK = n - k;
        }
        int c = 1;
        int i = 1;
        for (; n > k; n--) {
            c *= n;
            if (i <= nMinusK) {
                c /= i;
                i++;
            }
        }
        for (; i <= nMinusK; i++) {
            c /= i;
        }
        return c;
    }

    public static int countValidPatterns(int[] module_sizes, int to_take, boolean firstIsBlack) {
        int n = module_sizes.length;
        int total = 0;
        for (int module_size : module_sizes) {
            total += module_size;
        }
        int perms = 0;
        int fase_bit = 0;
        // The last element is never looped over, because its width is fixed by the ones before it.
        for (int k = 0; k < n - 1; k++) {
            fase_bit |= (1 << k);
            int value = 1;
            for (; value < module_sizes[k]; value++) {
                int w = total - value;
                perms += binomial(w - 1, n - k - 2);
                if (firstIsBlack && fase_bit == 0 && w - (n - k - 1) >= (n - k - 1)) {
                    perms -= binomial(w - (n - k), n - k - 2);
                }

                if (n - k - 1 > 1) {
                    int less = 0;
                    for (int x = w - (n - k - 2); x > to_take; x--) {
                        less += binomial(w - x - 1, n - k - 3);
                    }
                    perms -= (n - 1 - k) * less;
                } else if (w > to_take) {
                    perms--;
                }
                // the bit only marks the first value of each element
                fase_bit &= ~(1 << k);
            }

            // The widths taken so far are removed from total before the next element is counted.
            total -= value;
        }
        return perms;
    }

}
