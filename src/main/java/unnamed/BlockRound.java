package unnamed;

/**
 * One bitsliced round over a shared CipherState. The byte arrays are part of the call's shape;
 * the rounds work on the state they were built with.
 */
interface BlockRound {
    void transform(byte[] input, byte[] output);
}
