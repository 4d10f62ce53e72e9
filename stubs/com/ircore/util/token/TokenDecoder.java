// Stand-in for the IR core that the SDK classes wrap (not available here).
// The token's encoding is the maker's and is not rebuilt: its bytes become text as they are.
package com.ircore.util.token;

import java.nio.charset.StandardCharsets;

public class TokenDecoder {
    public String decode(byte[] token) {
        return new String(token, StandardCharsets.ISO_8859_1);
    }
}
