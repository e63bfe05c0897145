/*
 * Pins the outputs of BitslicedPermutation and KeccakPermutation. Each test fills every word of a
 * KeccakState from the same pseudo-random sequence, permutes it in place, and compares a rolling
 * digest of all 179 words with a recorded value. Both tests reach the fields by reflection, so
 * renaming a word breaks them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class PermutationTest {

    /** A fixed state: each word from a linear congruential sequence. */
    private static KeccakState fixedState() throws Exception {
        KeccakState state = new KeccakState();
        long x = 1;
        for (int i = 0; i <= 178; i++) {
            // Long arithmetic wraps modulo 2^64, so the sequence is the same on every run and
            // every JVM.
            x = x * 6364136223846793005L + 1442695040888963407L;
            KeccakState.class.getDeclaredField("w" + i).setLong(state, x);
        }
        return state;
    }

    /** Folds every word in order, so a word left with another value changes the result. */
    private static long digest(KeccakState state) throws Exception {
        long digest = 0;
        for (int i = 0; i <= 178; i++) {
            Field word = KeccakState.class.getDeclaredField("w" + i);
            // Multiplying and rotating before each XOR makes the digest depend on the order of the
            // words, not just on their values.
            digest = Long.rotateLeft(digest * 31, 7) ^ word.getLong(state);
        }
        return digest;
    }

    @Test
    public void bitslicedPermutationGivesItsRecordedResult() throws Exception {
        KeccakState state = fixedState();
        // Both arrays are null; the permutation works on the state passed to its constructor.
        new BitslicedPermutation(state).permute(null, null);
        assertEquals(6213072804949537014L, digest(state));
    }

    @Test
    public void keccakPermutationGivesItsRecordedResult() throws Exception {
        KeccakState state = fixedState();
        new KeccakPermutation(state).permute(null, null);
        assertEquals(-8219228914028724339L, digest(state));
    }
}
