/*
 * Declares an empty final implementation of the JDK name-service descriptor interface.
 */
package app.net.dns;

import sun.net.spi.nameservice.NameServiceDescriptor;

public final class JdkNameServiceDescriptor implements NameServiceDescriptor {
}
