/*
 * Unchecked; AliasStore.expandCommand throws it when aliases form a cycle.
 */
package com.ixvebex.ultraeasyalias.alias;

public final class AliasExpansionException extends RuntimeException {
    public AliasExpansionException(String message) {
        super(message);
    }
}
