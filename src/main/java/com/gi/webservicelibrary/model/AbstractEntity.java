package com.gi.webservicelibrary.model;

/**
 * Base de las entidades que se obtienen de los servicios (JSON mediante Gson).
 */
public abstract class AbstractEntity {
}
