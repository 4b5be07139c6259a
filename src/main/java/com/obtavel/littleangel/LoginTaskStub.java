package com.obtavel.littleangel;

/**
 * Empty class with no members; it carries no state or behavior.
 */
class LoginTaskStub {
}
