// Stand-in for the IR core that the SDK classes wrap (not available here).
// The token's encoding is the maker's and is not rebuilt: the bytes pass as they are.
package com.ircore.util.codec;

public class ByteDecoder {
    public static byte[] decode(byte[] bytes) {
        return bytes;
    }
}
