/*
 * Adds no members, giving the thumbnail reply its own ServiceResponse subtype.
 */
package com.belrano.im.rest.image.model;

import com.belrano.im.rest.common.model.ServiceResponse;

public class ThumbImageResponse  extends ServiceResponse{
}
