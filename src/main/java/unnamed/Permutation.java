/*
 * A single-method contract; PermutationTest calls permute with null for both arrays.
 */
package unnamed;

/** A fixed permutation applied in place to the state its implementation holds. */
interface Permutation {

	void permute(byte[] in, byte[] out);
}
