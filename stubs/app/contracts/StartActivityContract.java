// Stand-in for ActivityResultContracts.StartActivityForResult under the name app.contracts.StartActivityContract, as this app calls it.
package app.contracts;

import androidx.activity.result.contract.ActivityResultContracts;

public final class StartActivityContract extends ActivityResultContracts.StartActivityForResult {
}
