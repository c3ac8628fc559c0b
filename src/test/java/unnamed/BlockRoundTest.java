package unnamed;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each round mixes one shared state in place, every bit lane on its own. */
public class BlockRoundTest {
    static final Field[] WORDS = CipherState.class.getDeclaredFields();

    static CipherState randomState(long seed) throws IllegalAccessException {
        Random random = new Random(seed);
        CipherState state = new CipherState();
        for (Field word : WORDS) {
            word.setLong(state, random.nextLong());
        }
        return state;
    }

    /**
     * Runs the round on a state and on a copy whose every word has one lane flipped: the results
     * differ in that lane alone, and the round changed the state it was built with.
     */
    static void checkLanes(Function<CipherState, BlockRound> round) throws IllegalAccessException {
        for (int lane : new int[]{0, 17, 63}) {
            CipherState state = randomState(lane);
            CipherState flipped = randomState(lane);
            for (Field word : WORDS) {
                word.setLong(flipped, word.getLong(flipped) ^ (1L << lane));
            }
            CipherState before = randomState(lane);
            round.apply(state).transform(null, null);
            round.apply(flipped).transform(new byte[0], new byte[0]);

            boolean changed = false;
            for (Field word : WORDS) {
                long diff = word.getLong(state) ^ word.getLong(flipped);
                assertEquals(word.getName(), 0, diff & ~(1L << lane));
                changed |= word.getLong(state) != word.getLong(before);
            }
            assertTrue(changed);
        }
    }

    @Test
    public void bitslicePermutationKeepsLanesApart() throws Exception {
        checkLanes(BitslicePermutation::new);
    }

    @Test
    public void bitsliceRoundKeepsLanesApart() throws Exception {
        checkLanes(BitsliceRound::new);
    }

    @Test
    public void cipherRoundKeepsLanesApart() throws Exception {
        checkLanes(CipherRound::new);
    }

    @Test
    public void permutationRoundKeepsLanesApart() throws Exception {
        checkLanes(PermutationRound::new);
    }
}
