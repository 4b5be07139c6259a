/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.obtavel.littleangel;

class EmptyHolder {
}
