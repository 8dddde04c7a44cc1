/**
 * A fixed number of int cells, filled from address 0 up: the code that AssembleMVaP writes, and
 * CBaP's stack. Going past the capacity fails with Java's own exception.
 */
public class Pile {
    /**
     * Cells at or above size keep stale values until written again.
     */
    private final int[] cells;
    /**
     * Number of cells in use; the next push goes there.
     */
    private int size = 0;

    public Pile(int size) {
        cells = new int[size];
    }

    public void push(int value) {
        // Writes at size and then grows; a full array throws ArrayIndexOutOfBoundsException.
        cells[size++] = value;
    }

    /**
     * Pushes a double as two cells: the high 32 bits of its bit pattern first, then the low 32.
     */
    public void push(double value) {
        long bits = Double.doubleToLongBits(value);
        push((int) (bits >>> 32));
        push((int) bits);
    }

    public int pop() {
        // Popping an empty Pile throws, since index -1 is out of range.
        return cells[--size];
    }

    public int get(int address) {
        return cells[address];
    }

    public void set(int address, int value) {
        cells[address] = value;
    }

    /**
     * Reads back the double that push(double) wrote at address and address+1.
     */
    public double getDouble(int address) {
        // The low cell is masked so its sign bit is not extended over the high 32 bits.
        return Double.longBitsToDouble(((long) cells[address] << 32) | (cells[address + 1] & 0xFFFFFFFFL));
    }

    public int size() {
        return size;
    }

    /**
     * Drops every cell from height up.
     */
    public void cut(int height) {
        // Takes any height unchecked, and raising it exposes whatever the cells last held.
        size = height;
    }
}
