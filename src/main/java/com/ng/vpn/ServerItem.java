package com.ng.vpn;

/**
 * A row of the server list: a server ({@link ServerInfo}) or the header rows ({@link HeaderItem}).
 */
public abstract class ServerItem extends PrioritizedItem {
}
