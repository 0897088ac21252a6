package com.wellevio;

/**
 * Final class that declares no fields or methods, so it carries no state.
 */
public final class EmptyHolder {

}
