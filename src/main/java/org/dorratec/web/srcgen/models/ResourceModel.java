package org.dorratec.web.srcgen.models;

/**
 * Empty class with no fields or methods, only the implicit default constructor.
 */
public class ResourceModel
{
}
