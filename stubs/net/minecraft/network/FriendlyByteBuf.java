// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
// writeByte, readByte and readableBytes keep the names of the byte buffer that the host's class extends.
package net.minecraft.network;

import java.util.ArrayDeque;

public class FriendlyByteBuf {
    private final ArrayDeque<Byte> bytes = new ArrayDeque<>();

    public void writeByte(int value) {
        bytes.add((byte) value);
    }

    public byte readByte() {
        // Reading an empty buffer throws NoSuchElementException, where Netty throws
        // IndexOutOfBoundsException.
        return bytes.remove();
    }

    public int readableBytes() {
        return bytes.size();
    }
}
