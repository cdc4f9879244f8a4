package com.lanlevio.platfrom.verify;

/**
 * One product of a product query; this build makes no queries.
 */
public class NTProductQueryResult {
}
