// Stand-in for the Tapjoy SDK (not served by any registry here); it does no ad work.
package com.tapjoy;

public class TJError {
}
