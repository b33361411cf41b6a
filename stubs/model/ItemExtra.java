// An extra of model.ItemModel (see there); none of its members are used.
package model;

public interface ItemExtra {
}
