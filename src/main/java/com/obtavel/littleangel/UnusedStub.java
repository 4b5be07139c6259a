/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obtavel.littleangel;

class UnusedStub {
}
