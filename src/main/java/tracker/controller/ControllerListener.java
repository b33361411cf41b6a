/*
 * Marker interface that adds nothing to BaseController; TrackerController implements it.
 */
package tracker.controller;

import base.BaseController;

public interface ControllerListener extends BaseController {
}
