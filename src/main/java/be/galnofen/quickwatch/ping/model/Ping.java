/*
 * Empty model class with no fields or methods, so it carries no data.
 */
package be.galnofen.quickwatch.ping.model;

public class Ping {
}
