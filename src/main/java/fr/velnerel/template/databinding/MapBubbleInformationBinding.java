/*
 * Binds the map_bubble_information layout to a CardView field and a TextView field. inflate() adds
 * the layout into a given parent and binds through that parent. bind() finds both views by id
 * under a root and throws if either is absent.
 */
package fr.velnerel.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.velnerel.template.R;

public final class MapBubbleInformationBinding implements ViewBinding {
  private final View rootView;

  public final CardView cardViewMapBubbleInformation;

  public final TextView textViewMapBubbleInformation;

  private MapBubbleInformationBinding(View rootView, CardView cardViewMapBubbleInformation,
      TextView textViewMapBubbleInformation) {
    this.rootView = rootView;
    this.cardViewMapBubbleInformation = cardViewMapBubbleInformation;
    this.textViewMapBubbleInformation = textViewMapBubbleInformation;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MapBubbleInformationBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this LayoutInflater overload attaches the inflated views to that
    // parent, so the binding's root is the parent rather than the layout's own top view.
    inflater.inflate(R.layout.map_bubble_information, parent);
    return bind(parent);
  }

  public static MapBubbleInformationBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name
    int id;
    missingId: {
      id = R.id.cardViewMapBubbleInformation;
      CardView cardViewMapBubbleInformation = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMapBubbleInformation == null) {
        // Breaking out skips the return and goes to the error path. id still holds the card's id,
        // so the message names the card even when the text view is missing as well.
        break missingId;
      }

      id = R.id.textViewMapBubbleInformation;
      TextView textViewMapBubbleInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapBubbleInformation == null) {
        break missingId;
      }

      return new MapBubbleInformationBinding(rootView, cardViewMapBubbleInformation,
          textViewMapBubbleInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the text view is the one missing, id holds R.id.textViewMapBubbleInformation, and the
    // message ends with that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
